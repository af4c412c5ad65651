/*
 * Supplies Java package fragments by package name, finding each package through the resolver
 * components' finder and caching the fragment built for it. The constructor wraps the components
 * in a DeviceFragment with an empty type parameter resolver and a lazy null value, and takes the
 * cache from that fragment's storage. Both public lookups go through createPackageFragment. A
 * package the finder cannot locate gives an empty result, and a package it finds gives the cached
 * fragment.
 */
package app.nullability;

import java.util.List;

import collections.Lists;

import providers.PackageFragmentProvider;

import descriptor.ContainerData;

import fragments.JavaPackageFragment;

import functions.ClickCallback;
import functions.Producer;

import lazy.LazyValues;

import names.FqName;
import names.Name;

import runtime.Lambda;
import runtime.Preconditions;

import storage.KeyedCache;

public final class JavaPackageFragmentProvider implements PackageFragmentProvider {
    private final DeviceFragment deviceFragment;
    private final KeyedCache<FqName, JavaPackageFragment> packageFragments;

    public JavaPackageFragmentProvider(ResolverComponents components) {
        Preconditions.checkParameterNotNull(components, "components");
        this.deviceFragment = new DeviceFragment(components, TypeParameterResolver.Empty.INSTANCE, LazyValues.of(null));
        this.packageFragments = this.deviceFragment.getStorage().createCache();
    }

    private final JavaPackageFragment createPackageFragment(final FqName fqName) {
        final ContainerData location = this.deviceFragment.getResolverComponents().getFinder().findPackage(fqName);
        // A missing package returns null without storing anything in the cache, so the finder is
        // asked again on the next lookup of that name.
        if (location == null) {
            return null;
        } else {
            // Builds the fragment only when the cache has none for this package yet.
            final class PackageFragmentSupplier extends Lambda<JavaPackageFragment> implements Producer<JavaPackageFragment> {
                PackageFragmentSupplier() {
                    super(0);
                }

                @Override
                public final JavaPackageFragment invoke() {
                    return new JavaPackageFragment(JavaPackageFragmentProvider.getComponents(JavaPackageFragmentProvider.this), location);
                }
            }
            return this.packageFragments.computeIfAbsent(fqName, new PackageFragmentSupplier());
        }
    }

    /**
     * Static accessor that the local supplier class uses to reach deviceFragment.
     */
    public static final DeviceFragment getComponents(JavaPackageFragmentProvider provider) {
        return provider.deviceFragment;
    }

    @Override
    public List<JavaPackageFragment> getPackageFragments(FqName fqName) {
        Preconditions.checkParameterNotNull(fqName, "fqName");
        // listOfNotNull drops a null fragment, so the list holds zero or one element.
        return Lists.listOfNotNull(new JavaPackageFragment[]{this.createPackageFragment(fqName)});
    }

    @Override
    public List<FqName> getSubPackagesOf(FqName fqName, ClickCallback<? super Name, Boolean> nameFilter) {
        Preconditions.checkParameterNotNull(fqName, "fqName");
        Preconditions.checkParameterNotNull(nameFilter, "nameFilter");
        JavaPackageFragment fragment = this.createPackageFragment(fqName);
        List<FqName> subPackages;
        if (fragment != null) {
            subPackages = fragment.getSubPackages();
        } else {
            subPackages = null;
        }

        // Falls back to an empty list when the package is not found or its fragment reports null
        // sub-packages.
        return subPackages != null ? subPackages : Lists.emptyList();
    }
}
