package com.sd.fgfrenzy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * A plain stand-in for the device's OpenGL ES 1.1 (GL10 and GL11), which these machines lack. It
 * hands out buffer and texture ids from glGenBuffers and glGenTextures and does nothing else.
 */
public class GLStandIn implements InvocationHandler {
	private int nextId = 1;

	public static GL11 create(GLStandIn handler) {
		return (GL11) Proxy.newProxyInstance(GL11.class.getClassLoader(),
				new Class<?>[] {GL10.class, GL11.class}, handler);
	}

	public Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		if ((name.equals("glGenBuffers") || name.equals("glGenTextures")) && args[1] instanceof int[]) {
			int[] ids = (int[]) args[1];
			for (int i = 0; i < (Integer) args[0]; i++)
				ids[(Integer) args[2] + i] = nextId++;
		}
		if (method.getReturnType() == int.class)
			return 0;
		if (method.getReturnType() == boolean.class)
			return false;
		return null;
	}
}
