package api.callback;

import app.print.OrganizationDetails;
import com.google.gson.reflect.TypeToken;

/**
 * Carries the OrganizationDetails type for Gson.fromJson; outer is only stored.
 */
class OrganizationTypeToken extends TypeToken<OrganizationDetails>
{
    final OrganizationCallback outer;

    OrganizationTypeToken(OrganizationCallback outer)
    {
        super();

        this.outer = outer;
    }
}
