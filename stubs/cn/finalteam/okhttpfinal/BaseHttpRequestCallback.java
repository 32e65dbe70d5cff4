// Stand-in for okhttpfinal: request callback; the body is parsed into the subclass's type argument T.
package cn.finalteam.okhttpfinal;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class BaseHttpRequestCallback<T> {

    /** No response or the connection failed. */
    public static final int ERROR_RESPONSE_NULL = 1001;
    /** The body could not be parsed into T. */
    public static final int ERROR_RESPONSE_JSON_EXCEPTION = 1002;
    /** The request timed out. */
    public static final int ERROR_RESPONSE_TIMEOUT = 1003;

    public void onStart() {
    }

    protected void onSuccess(T t) {
    }

    public void onFailure(int errorCode, String msg) {
    }

    public void onFinish() {
    }

    /**
     * T as bound by the subclasses, e.g. Foo for {@code new ApiCallback<Foo>() {}}; Object when
     * no subclass binds it.
     */
    Type getResponseType() {
        Type type = resolve(getClass(), BaseHttpRequestCallback.class.getTypeParameters()[0]);
        return type instanceof TypeVariable ? Object.class : type;
    }

    /**
     * Walks from clazz up to BaseHttpRequestCallback and returns what the variable is bound to.
     */
    private static Type resolve(Class<?> clazz, TypeVariable<?> variable) {
        if (clazz == BaseHttpRequestCallback.class) {
            return variable;
        }
        Type superType = clazz.getGenericSuperclass();
        Type bound = resolve(clazz.getSuperclass(), variable);
        if (bound instanceof TypeVariable && superType instanceof ParameterizedType) {
            TypeVariable<?>[] params = clazz.getSuperclass().getTypeParameters();
            Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
            for (int i = 0; i < params.length; i++) {
                if (params[i].equals(bound)) {
                    return args[i];
                }
            }
        }
        return bound;
    }
}
