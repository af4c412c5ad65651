/*
 * Supplies the lazy initializer used by ProviderHolder: invoke asks ServiceLoader for
 * BuiltInsProvider implementations through that interface's class loader and returns the first,
 * failing with an exception if none is registered.
 */
package builtins;

import java.util.ServiceLoader;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProviderLoader extends Lambda<BuiltInsProvider> implements Function0<BuiltInsProvider> {
    @Override
    public final BuiltInsProvider invoke() {
        ServiceLoader implementations = java.util.ServiceLoader.load(BuiltInsProvider.class, BuiltInsProvider.class.getClassLoader());
        Intrinsics.checkNotNullExpressionValue(implementations, "implementations");
        // When several implementations are registered, only the first one iterated is returned and
        // the rest are never used.
        BuiltInsProvider provider = (BuiltInsProvider)CollectionsKt.firstOrNull(implementations);
        if (provider == null) {
            throw new IllegalStateException("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager");
        }

        return provider;
    }

    public static final ProviderLoader INSTANCE;

    ProviderLoader() {
        // Arity 0 matches Function0, since the loader takes no arguments.
        super(0);
    }

    static {
        INSTANCE = new ProviderLoader();
    }
}
