/*
 * Login contract that reports an empty name, an empty password, a failure or a success through
 * LoginFinshLintener.
 */
package com.meldatix.dlapp.interactor;

public interface LoginInteractor {
    void login(String userName, String passWord, LoginFinshLintener finshLintener);

    interface LoginFinshLintener {
        void nullUserName();

        void nullPassWord();

        void loginErr();

        void loginSuccess();
    }
}
