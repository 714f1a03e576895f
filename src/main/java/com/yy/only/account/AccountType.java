package com.yy.only.account;

/**
 * The service the user signed in with; its code is what the preferences store.
 */
public enum AccountType {
    /**
     * These codes are stored, so changing one would misread saved accounts.
     */
    NONE(0), QQ(1), WECHAT(2);

    private final int code;

    AccountType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    /**
     * An unknown code falls back to NONE and never gives null.
     */
    public static AccountType getAccountTypeByCode(int code) {
        for (AccountType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return NONE;
    }
}
