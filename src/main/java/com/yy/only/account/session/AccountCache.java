package com.yy.only.account.session;

/**
 * What a signed-in session keeps besides the token and contact; logout clears it.
 */
final class AccountCache {
}
