package com.yy.only.activity;
public class DiyActivity extends android.app.Activity {
}
