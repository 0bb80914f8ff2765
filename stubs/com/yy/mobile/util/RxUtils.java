// Stand-in for the host app's RxUtils (maker SDK, not served): disposes a subscription that may be null.
package com.yy.mobile.util;

import io.reactivex.disposables.Disposable;

public final class RxUtils {
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static void unsubscribe(Disposable disposable) {
        dispose(disposable);
    }
}
