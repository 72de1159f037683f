/* Stand-in for Aftermath (not served here): forwards results to a target's generated $$Aftermath class. */
package org.michaelevans.aftermath;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public final class Aftermath {
    private static final Map<Class<?>, IAftermathDelegate<Object>> DELEGATES =
            new HashMap<Class<?>, IAftermathDelegate<Object>>();

    public static void onActivityResult(Object target, int requestCode, int resultCode, Intent data) {
        IAftermathDelegate<Object> delegate = delegateFor(target.getClass());
        if (delegate != null) {
            delegate.onActivityResult(target, requestCode, resultCode, data);
        }
    }

    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions,
            int[] grantResults) {
        IAftermathDelegate<Object> delegate = delegateFor(target.getClass());
        if (delegate != null) {
            delegate.onRequestPermissionsResult(target, requestCode, permissions, grantResults);
        }
    }

    @SuppressWarnings("unchecked")
    private static synchronized IAftermathDelegate<Object> delegateFor(Class<?> type) {
        if (DELEGATES.containsKey(type)) {
            return DELEGATES.get(type);
        }
        IAftermathDelegate<Object> delegate = null;
        for (Class<?> c = type; c != null && delegate == null; c = c.getSuperclass()) {
            try {
                Class<?> generated = Class.forName(c.getName() + "$$Aftermath", true, c.getClassLoader());
                delegate = (IAftermathDelegate<Object>) generated.getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                // no generated class at this level: try the superclass
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        DELEGATES.put(type, delegate);
        return delegate;
    }
}
