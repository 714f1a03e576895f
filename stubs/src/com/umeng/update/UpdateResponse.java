// Stand-in for the update SDK's UpdateResponse (com.umeng.update), written from this app's callers,
// which only hand it back to the SDK. The stand-in never has an update to describe.
package com.umeng.update;

public class UpdateResponse {
}
