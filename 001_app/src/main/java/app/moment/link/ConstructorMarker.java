/*
 * Declares an empty class whose only content is warning-suppression annotations.
 */
package app.moment.link;

@SuppressWarnings({
        "UtilityClass", "ClassNamingConvention", "InstantiationOfUtilityClass"
})
public class ConstructorMarker {
}
