package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

/**
 * Stand-in for the backend's users and sign-in (stubs/): signUp stores the user in the _User
 * table and signs it in; no screen of the app signs in, so tests and tries call it first.
 */
public class BmobUser extends BmobObject {

    /**
     * Held only in memory here, unlike the Bmob SDK, which keeps the signed-in user on the device
     * across restarts.
     */
    static BmobUser sCurrentUser;

    private String username;
    private String mobilePhoneNumber;

    public static BmobUser getCurrentUser() {
        return sCurrentUser;
    }

    public static <T> T getCurrentUser(Class<T> type) {
        return type.cast(sCurrentUser);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public void signUp(final SaveListener<BmobUser> listener) {
        save(new SaveListener<String>() {
            @Override
            public void done(String objectId, BmobException e) {
                if (e == null) sCurrentUser = BmobUser.this;
                listener.done(e == null ? BmobUser.this : null, e);
            }
        });
    }
}
