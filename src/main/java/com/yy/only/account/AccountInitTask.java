/*
 * Posted by AccountManager's constructor, it calls load on the collection manager, then refresh on
 * the token session, then refresh on the collection manager.
 */
package com.yy.only.account;

final class AccountInitTask implements Runnable {
    final AccountManager accountManager;

    AccountInitTask(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public final void run() {
        accountManager.collectionManager.load();
        accountManager.tokenSession.refresh();
        accountManager.collectionManager.refresh();
    }
}
