/*
 * Gives Gson the FederatedAccessCode type, through getType, for parsing a 2xx access-code body in
 * PremiseAccessCodeCallback.
 */
package api.callback;

import com.google.gson.reflect.TypeToken;

import app.print.FederatedAccessCode;

class PremiseAccessCodeTypeToken extends TypeToken<FederatedAccessCode> {
    final PremiseAccessCodeCallback outer;

    PremiseAccessCodeTypeToken(PremiseAccessCodeCallback outer) {
        this.outer = outer;
    }
}
