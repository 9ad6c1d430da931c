package helper;

/**
 * Type of MainActivity's mainHelper field, which the activity declares but never sets or reads.
 */
public class MainHelper {
}
