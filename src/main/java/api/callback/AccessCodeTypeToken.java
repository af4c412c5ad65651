package api.callback;

import app.print.FederatedAccessCode;
import reflect.TypeToken;

/**
 * Carries the FederatedAccessCode type for JsonMapper.fromJson; outer is only stored.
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
