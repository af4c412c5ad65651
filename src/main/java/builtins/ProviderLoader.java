package builtins;

import java.util.ServiceLoader;

import je.o_2;
import te.a_2;
import ue.j_2;
import ue.k_2;

final class ProviderLoader extends k_2<BuiltInsProvider> implements a_2<BuiltInsProvider> {
    @Override
    public final BuiltInsProvider i() {
        // Searches with the interface's own class loader, so only registrations visible to it are
        // found.
        ServiceLoader implementations = java.util.ServiceLoader.load(BuiltInsProvider.class, BuiltInsProvider.class.getClassLoader());
        j_2.b(implementations, "implementations");
        BuiltInsProvider provider = (BuiltInsProvider)o_2.N(implementations);
        // No registered implementation leaves provider null.
        if (provider == null) {
            // ServiceLoader finds implementations only through META-INF/services registration
            // files, hence the hint.
            throw new IllegalStateException("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager");
        }

        return provider;
    }

    public static final ProviderLoader INSTANCE;

    ProviderLoader() {
        super(0);
    }

    static {
        INSTANCE = new ProviderLoader();
    }
}
