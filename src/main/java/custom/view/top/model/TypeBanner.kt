/*
 * Defines three fixed constants that distinguish one kind of banner from another.
 */
package custom.view.top.model

enum class TypeBanner {
    TOP, BOTTOM, MEMBERSHIP
}
