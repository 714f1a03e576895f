/*
 * Network response callback that treats the response as player-info text and saves it with its
 * account through uploadLolAccount, with no server upload.
 */
package com.yy.only.utils;

import com.yy.only.lol.LolAccount;

final class LolAccountCallback extends com.duowan.mobile.netroid.p {
    final LolAccount account;
    
    LolAccountCallback(LolAccount account) {
        this.account = account;
    }
    
    @Override
    public void a(Object response) {
        String lolPlayerInfo = (String) response;
        LolAccountUtils.uploadLolAccount(account, lolPlayerInfo, false);
    }
}
