/*
 * Checks the view model factory InitializerBuilder builds, through a ViewModelProvider over a
 * fresh store. A second initializer added for the same class replaces the first one. Asking for a
 * class that has no initializer raises IllegalArgumentException.
 */
package app.viewmodel2;

import static org.junit.Assert.assertSame;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.Test;

/** ViewModelProvider creating view models through the factory InitializerBuilder builds. */
public class InitializerFactoryTest {
  /**
   * Stateless subclasses used only as distinct keys; they are public static so the provider can
   * name them.
   */
  public static class Model extends ViewModel {}

  public static class OtherModel extends ViewModel {}

  @Test
  public void theLastInitializerForAClassWins() {
    Model first = new Model(), second = new Model();
    InitializerBuilder builder = new InitializerBuilder();
    // addInitializer takes a Kotlin class key, so the Java class is converted; the lambda ignores
    // its extras.
    builder.addInitializer(JvmClassMappingKt.getKotlinClass(Model.class), extras -> first);
    builder.addInitializer(JvmClassMappingKt.getKotlinClass(Model.class), extras -> second);
    // The store is new and empty, so the instance can only come from an initializer, and it must
    // be the second one.
    assertSame(second, new ViewModelProvider(new ViewModelStore(), builder.build()).get(Model.class));
  }

  @Test(expected = IllegalArgumentException.class)
  public void aClassWithoutInitializerIsRefused() {
    InitializerBuilder builder = new InitializerBuilder();
    builder.addInitializer(JvmClassMappingKt.getKotlinClass(Model.class), extras -> new Model());
    // Only Model is registered, so building OtherModel must raise the expected exception.
    new ViewModelProvider(new ViewModelStore(), builder.build()).get(OtherModel.class);
  }
}
