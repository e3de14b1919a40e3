/* Small working replacement for the xUtils library's ViewUtils: reflection-based injection of @ViewInject fields and @OnClick methods of an Activity. */
package com.lidroid.xutils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class ViewUtils {

	public static void inject(final Activity activity) {
		try {
			for (Class<?> c = activity.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					ViewInject vi = f.getAnnotation(ViewInject.class);
					if (vi != null) {
						f.setAccessible(true);
						f.set(activity, activity.findViewById(vi.value()));
					}
				}
				for (final Method m : c.getDeclaredMethods()) {
					OnClick oc = m.getAnnotation(OnClick.class);
					if (oc == null) {
						continue;
					}
					m.setAccessible(true);
					View.OnClickListener listener = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								if (m.getParameterTypes().length == 1) {
									m.invoke(activity, v);
								} else {
									m.invoke(activity);
								}
							} catch (InvocationTargetException e) {
								if (e.getCause() instanceof RuntimeException) {
									throw (RuntimeException) e.getCause();
								}
								throw new RuntimeException(e.getCause());
							} catch (IllegalAccessException e) {
								throw new RuntimeException(e);
							}
						}
					};
					for (int id : oc.value()) {
						View v = activity.findViewById(id);
						if (v != null) {
							v.setOnClickListener(listener);
						}
					}
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
