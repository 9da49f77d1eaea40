/*
 * Notified by PuzzleCaptchaDialog only after the server accepts a solved captcha.
 */
package com.meldatix.dlapp.interactor;

public interface CaptchaInteractor {
    void onCaptchaSuccess();
}
