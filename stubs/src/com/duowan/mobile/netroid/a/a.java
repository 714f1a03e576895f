// Stand-in for the netroid HTTP library's bitmap memory cache (obfuscated name a.a), written from this
// app's callers: the app only hands one to its image loader, which keeps nothing in it.
package com.duowan.mobile.netroid.a;

public class a {
}
