// Stand-in for the TalkingData analytics SDK: account kinds passed to TCAgent.onRegister.
package com.tendcloud.tenddata;

public class TDAccount {

    public enum AccountType {
        REGISTERED
    }
}
