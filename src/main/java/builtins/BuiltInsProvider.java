package builtins;

import ie.n_2;

import kf.d0_2;
import kf.z_2;

import ue.s_2;
import ue.y_2;

public interface BuiltInsProvider {
    d0_2 createFragments(wg.i_2 storageManager, z_2 builtInsModule, Iterable<? extends mf.b_2> classDescriptorFactories, mf.c_2 platformDependentDeclarationFilter, mf.a_2 additionalClassPartsProvider, boolean isFallback);

    /**
     * Shared holder; the provider itself is reached through getInstance.
     */
    BuiltInsProvider.ProviderHolder holder = BuiltInsProvider.ProviderHolder.INSTANCE;

    public static final class ProviderHolder {
        static final bf.j_2[] $$delegatedProperties = {y_2.g(new s_2(y_2.b(BuiltInsProvider.ProviderHolder.class), "Instance", "getInstance()Lorg/jetbrains/kotlin/builtins/BuiltInsLoader;"))};
        static final ProviderHolder INSTANCE;

        /**
         * Throws IllegalStateException from ProviderLoader when no implementation is registered.
         */
        public final BuiltInsProvider getInstance() {
            bf.j_2 property = $$delegatedProperties[0];
            return (BuiltInsProvider)Instance$delegate.getValue();
        }

        private static final ie.j_2 Instance$delegate;

        private ProviderHolder() {
        }

        static {
            // INSTANCE is assigned before the delegate, and both are set before any static access
            // completes.
            INSTANCE = new ProviderHolder();
            // Loaded lazily from the service loader on first access
            Instance$delegate = ie.k_2.a(n_2.PUBLICATION, ProviderLoader.INSTANCE);
        }
    }
}
