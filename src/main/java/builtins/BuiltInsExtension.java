package builtins;

import kf.c0_2;

/**
 * Declares no members of its own; everything comes from c0_2.
 */
public interface BuiltInsExtension extends c0_2 {
}
