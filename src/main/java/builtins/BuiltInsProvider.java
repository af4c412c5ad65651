/*
 * Declares a factory that builds a PackageFragmentProvider from a storage manager, the built-ins
 * module, class resolvers, a member filter and a members provider, plus a shared holder for one
 * implementation. ProviderHolder.getInstance returns the implementation found by ProviderLoader,
 * resolved on the first call and then cached, so no lookup happens until something asks for it.
 */
package builtins;

import kotlin.LazyThreadSafetyMode;

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public interface BuiltInsProvider {
    PackageFragmentProvider createFragments(kotlin.reflect.jvm.internal.impl.storage.StorageManager storageManager, ModuleDescriptor builtInsModule, Iterable<? extends compiler.descriptors.synthetic.SyntheticClassResolver> classDescriptorFactories, compiler.descriptors.synthetic.MemberFilter platformDependentDeclarationFilter, compiler.descriptors.synthetic.SyntheticMembersProvider additionalClassPartsProvider, boolean isFallback);

    BuiltInsProvider.ProviderHolder holder = BuiltInsProvider.ProviderHolder.INSTANCE;

    public static final class ProviderHolder {
        static final kotlin.reflect.KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BuiltInsProvider.ProviderHolder.class), "Instance", "getInstance()Lorg/jetbrains/kotlin/builtins/BuiltInsLoader;"))};
        static final ProviderHolder INSTANCE;

        public final BuiltInsProvider getInstance() {
            kotlin.reflect.KProperty property = $$delegatedProperties[0];
            // PUBLICATION mode lets concurrent first callers each run the loader, but only the
            // first result stored is returned from then on.
            return (BuiltInsProvider)Instance$delegate.getValue();
        }

        private static final kotlin.Lazy Instance$delegate;

        private ProviderHolder() {
        }

        static {
            INSTANCE = new ProviderHolder();
            // Loaded lazily from the service loader on first access
            Instance$delegate = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, ProviderLoader.INSTANCE);
        }
    }
}
