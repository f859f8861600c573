package com.bradetro.sdk.core.utils;

import java.lang.reflect.Constructor;
import java.util.Comparator;

final class ReflectUtils$1 implements
		Comparator {

	final ReflectUtils outer;

	public ReflectUtils$1(ReflectUtils reflect) {

		outer = reflect;
	}

	private static int compareConstructors(Constructor<?> constructor, Constructor<?> constructor1) {

		Class<?> aclass[] = constructor
				.getParameterTypes();
		Class<?> aclass1[] = constructor1
				.getParameterTypes();
		int i = aclass.length;

		for (int j = 0; j < i; j++) {

			if (!aclass[j].equals(aclass1[j])) {

				return !ReflectUtils.boxedType(
						aclass[j]).isAssignableFrom(
						ReflectUtils
								.boxedType(aclass1[j])) ? -1
						: 1;
			}
		}

		return 0;
	}

	@Override
	public final int compare(Object obj, Object obj1) {

		Constructor<?> constructor = (Constructor<?>) obj;
		Constructor<?> constructor1 = (Constructor<?>) obj1;

		Class<?> aclass[] = constructor
				.getParameterTypes();
		Class<?> aclass1[] = constructor1
				.getParameterTypes();
		int i = aclass.length;

		for (int j = 0; j < i; j++) {

			if (!aclass[j].equals(aclass1[j])) {

				return !ReflectUtils.boxedType(
						aclass[j]).isAssignableFrom(
						ReflectUtils
								.boxedType(aclass1[j])) ? -1
						: 1;
			}
		}

		return 0;
	}

}
