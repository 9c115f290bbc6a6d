package com.pellerio.bj2free;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GPU (a device, not rebuilt here): a GL10 that hands out texture ids and draws
 * nothing. The start command and the tests pass it to the renderer's callbacks, since no GL thread
 * draws under Robolectric.
 */
public class GS60_StandIn_GL10
{
	public static GL10 Create()
	{
		return (GL10) Proxy.newProxyInstance( GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, new InvocationHandler()
		{
			private int next_texture_id = 1;

			public Object invoke( Object proxy, Method method, Object[] args )
			{
				if( method.getName().equals( "glGenTextures" ) && args[1] instanceof int[] )
				{
					int n = (Integer) args[0];
					int[] ids = (int[]) args[1];
					int offset = (Integer) args[2];
					for( int i = 0; i < n; i++ )
					{
						ids[offset + i] = next_texture_id++;
					}
				}
				Class<?> r = method.getReturnType();
				if( r == boolean.class ) return false;
				if( r == int.class ) return 0;
				if( r == float.class ) return 0.0f;
				return null;
			}
		} );
	}
}
