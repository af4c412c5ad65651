package api.callback;

import com.google.gson.reflect.TypeToken;

import app.print.FederatedAccessCode;

/**
 * Subclassing TypeToken lets getType() return FederatedAccessCode for Gson.
 */
class AccessCodeTypeToken extends TypeToken<FederatedAccessCode> {
    final AccessCodeCallback outer;

    AccessCodeTypeToken(AccessCodeCallback outer) {
        this.outer = outer;
    }
}
