package descriptor;

/**
 * Base for anything named. ClassHolder, MemberHolder, TypeHolder and NameHolder extend it.
 */
public interface Named
{

    gg.f_2 getName();
}
