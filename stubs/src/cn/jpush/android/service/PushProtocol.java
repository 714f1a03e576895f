// Stand-in for the push SDK's protocol class (cn.jpush.android.service.PushProtocol). The app only
// looks it up by name to learn that the push library is there.
package cn.jpush.android.service;

public class PushProtocol {
}
