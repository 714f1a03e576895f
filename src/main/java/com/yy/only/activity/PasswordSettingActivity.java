package com.yy.only.activity;
public class PasswordSettingActivity extends android.app.Activity {
}
