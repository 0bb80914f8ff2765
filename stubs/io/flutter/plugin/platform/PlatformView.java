// Stand-in for the Flutter embedding's PlatformView (not served).
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    /**
     * Abstract here, while Flutter gives it a default empty body.
     */
    void onFlutterViewAttached(View flutterView);

    void onFlutterViewDetached();

    void dispose();
}
