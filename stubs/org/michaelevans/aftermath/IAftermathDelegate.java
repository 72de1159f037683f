/* Stand-in for Aftermath (not served here): interface of the generated $$Aftermath result routers. */
package org.michaelevans.aftermath;

import android.content.Intent;

public interface IAftermathDelegate<T> {
    void onActivityResult(T target, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(T target, int requestCode, String[] permissions, int[] grantResults);
}
