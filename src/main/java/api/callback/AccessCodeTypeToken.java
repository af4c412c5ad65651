package api.callback;

import app.print.FederatedAccessCode;
import com.google.gson.reflect.TypeToken;

/**
 * Carries the FederatedAccessCode type for Gson.fromJson; outer is only stored.
 */
class AccessCodeTypeToken extends TypeToken<FederatedAccessCode>
{
    final AccessCodeCallback outer;

    AccessCodeTypeToken(AccessCodeCallback outer)
    {
        super();

        this.outer = outer;
    }
}
