package app.net;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import javax.annotation.Nullable;

/**
 * 代理控制类
 */
public class ServiceHandler implements InvocationHandler {
    public final Retrofit retrofit;

    /**
     * 目标类
     */
    public final Class service;

    public final Platform platform = Platform.instance;

    /**
     * 空代理参数
     */
    public final Object[] emptyArgs = new Object[0];

    public ServiceHandler(Retrofit retrofit, Class service) {
        this.retrofit = retrofit;
        this.service = service;
    }

    /**
     * Proxy calls land here. Methods declared by Object run on this handler, not the proxy, so
     * equals, hashCode and toString are the handler's.
     */
    @Override
    public @Nullable
    Object invoke(Object o, Method method, @Nullable Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        // No-argument methods arrive with null args, so the shared empty array is substituted
        // before dispatch.
        args = args != null ? args : emptyArgs;
        // Default interface methods run their own body when the platform supports it. All other
        // methods go through the per-method service method.
        return platform.supportsDefaultMethods && method.isDefault()
                ? platform.invokeDefaultMethod(method, service, o, args)
                : retrofit.loadServiceMethod(method).invoke(args);
    }
}
