package builtins;

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;

/**
 * Declares no members of its own; everything comes from PackageFragmentDescriptor.
 */
public interface BuiltInsExtension extends PackageFragmentDescriptor {
}
