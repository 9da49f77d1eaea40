// Stand-in for RongCloud IM (io.rong.imlib / io.rong.imkit), which no registry serves:
// who the user is to the customer service.
package io.rong.imlib.model;

public class CSCustomServiceInfo {
    private final String mNickName;

    private CSCustomServiceInfo(String nickName) {
        mNickName = nickName;
    }

    public static class Builder {
        private String mNickName;

        public Builder nickName(String nickName) {
            mNickName = nickName;
            return this;
        }

        public CSCustomServiceInfo build() {
            return new CSCustomServiceInfo(mNickName);
        }
    }
}
