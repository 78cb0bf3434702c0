/*
 * Pairs a library's name with the full text of its license.
 */
package custom.view.license.model

data class LicenseItem(
    val libraryName: String,
    val licenseText: String
)
