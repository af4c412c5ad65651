/*
 * Yields an array of InetAddresses through a single lazily built implementation.
 * ResolverFactory.getInstance builds it on the first call, preferring a resolver made by the
 * delegate held in the AtomicReference. It falls back to DefaultAddressResolver when there is no
 * delegate or the delegate returns null. The delegate is read only then, so later changes do not
 * replace the cached instance.
 */
package app.mdns;

import app.mdns.resolver.DefaultAddressResolver;

import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicReference;

public interface AddressResolver {

    InetAddress[] getAddresses();

    final static class ResolverFactory {
        private static final AtomicReference<ResolverDelegate> _databaseClassDelegate;
        /**
         * volatile so that the unlocked first check in getInstance sees a fully built resolver.
         */
        private static volatile AddressResolver _instance;

        static {
            _databaseClassDelegate = new AtomicReference<>();
        }

        public static AddressResolver getInstance() {
            if (_instance == null) {
                synchronized (ResolverFactory.class) {
                    if (_instance == null) _instance = createDefault();
                }
            }
            return _instance;
        }

        // Uses the registered delegate if it yields a resolver, otherwise the default one.
        protected static AddressResolver createDefault() {
            final ResolverDelegate impl = _databaseClassDelegate.get();
            AddressResolver result = impl != null ? impl.create() : null;
            return result != null ? result : new DefaultAddressResolver();
        }

        private ResolverFactory() {
            super();
        }

        public interface ResolverDelegate {
            AddressResolver create();
        }
    }
}
