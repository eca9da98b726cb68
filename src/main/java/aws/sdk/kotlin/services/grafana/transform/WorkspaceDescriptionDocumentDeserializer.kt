/*
 * Reads one JSON object from the deserializer and turns it into a WorkspaceDescription. Each
 * member is given a field descriptor that pairs its JSON key with its value kind, and all
 * descriptors are registered in one object descriptor. deserializeStruct then walks the object's
 * keys, and the loop routes each key to a branch that parses its value and stores it on a builder.
 * Nested values are handled in different ways: the authentication struct goes to another document
 * deserializer, lists and the tags map are built inline, and enum-like strings go through the
 * model types' fromValue. The builder is built only after the closing of the object ends the loop.
 */
package aws.sdk.kotlin.services.grafana.transform

import aws.sdk.kotlin.services.grafana.model.AccountAccessType
import aws.sdk.kotlin.services.grafana.model.DataSourceType
import aws.sdk.kotlin.services.grafana.model.LicenseType
import aws.sdk.kotlin.services.grafana.model.NotificationDestinationType
import aws.sdk.kotlin.services.grafana.model.PermissionType
import aws.sdk.kotlin.services.grafana.model.WorkspaceDescription
import aws.sdk.kotlin.services.grafana.model.WorkspaceStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

internal fun deserializeWorkspaceDescriptionDocument(deserializer: Deserializer): WorkspaceDescription {
    // Holds every parsed value until the end; a key that appears twice overwrites its earlier
    // value, and a list or map seen twice is replaced whole.
    val builder = WorkspaceDescription.Builder()
    // Each descriptor binds a JSON key to its kind; the kind for timestamps is Timestamp, though
    // their values are read below as strings.
    val ACCOUNTACCESSTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("accountAccessType"))
    val AUTHENTICATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("authentication"))
    val CREATED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("created"))
    val DATASOURCES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("dataSources"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val ENDPOINT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("endpoint"))
    val FREETRIALCONSUMED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("freeTrialConsumed"))
    val FREETRIALEXPIRATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("freeTrialExpiration"))
    val GRAFANAVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("grafanaVersion"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val LICENSEEXPIRATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("licenseExpiration"))
    val LICENSETYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("licenseType"))
    val MODIFIED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("modified"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val NOTIFICATIONDESTINATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("notificationDestinations"))
    val ORGANIZATIONROLENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("organizationRoleName"))
    val ORGANIZATIONALUNITS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("organizationalUnits"))
    val PERMISSIONTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("permissionType"))
    val STACKSETNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("stackSetName"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("status"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    val WORKSPACEROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("workspaceRoleArn"))
    // The loop below compares field indexes, so a descriptor must be registered here for its
    // branch to ever match.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACCOUNTACCESSTYPE_DESCRIPTOR)
        field(AUTHENTICATION_DESCRIPTOR)
        field(CREATED_DESCRIPTOR)
        field(DATASOURCES_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(ENDPOINT_DESCRIPTOR)
        field(FREETRIALCONSUMED_DESCRIPTOR)
        field(FREETRIALEXPIRATION_DESCRIPTOR)
        field(GRAFANAVERSION_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(LICENSEEXPIRATION_DESCRIPTOR)
        field(LICENSETYPE_DESCRIPTOR)
        field(MODIFIED_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(NOTIFICATIONDESTINATIONS_DESCRIPTOR)
        field(ORGANIZATIONROLENAME_DESCRIPTOR)
        field(ORGANIZATIONALUNITS_DESCRIPTOR)
        field(PERMISSIONTYPE_DESCRIPTOR)
        field(STACKSETNAME_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(WORKSPACEROLEARN_DESCRIPTOR)
    }
    // Inside this block the receiver is the field iterator, so findNextFieldIndex and the value
    // reads act on the current object's keys in their document order, not in the order the
    // descriptors are declared.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            // Yields the index of the next key's descriptor, or null once the object's closing
            // brace is reached.
            when (findNextFieldIndex()) {
                // The raw string is passed to fromValue, so the builder holds the model's enum
                // type rather than the text.
                ACCOUNTACCESSTYPE_DESCRIPTOR.index -> builder.accountAccessType = deserializeString().let { AccountAccessType.fromValue(it) }
                // The nested struct is read from the same deserializer, so it consumes the whole
                // authentication value before the next key is read.
                AUTHENTICATION_DESCRIPTOR.index -> builder.authentication = deserializeAuthenticationSummaryDocument(deserializer)
                // The value is a string of epoch seconds, for example "1700000000.5", parsed to an
                // Instant half a second past that second.
                CREATED_DESCRIPTOR.index -> builder.created = deserializeString().let { Instant.fromEpochSeconds(it) }
                // The list is built fresh each time, so an empty JSON array gives an empty list
                // rather than leaving the field unset.
                DATASOURCES_DESCRIPTOR.index -> builder.dataSources =
                    deserializer.deserializeList(DATASOURCES_DESCRIPTOR) {
                        val col0 = mutableListOf<DataSourceType>()
                        while (hasNextElement()) {
                            // null elements are consumed and dropped
                            val el0 = if (nextHasValue()) { deserializeString().let { DataSourceType.fromValue(it) } } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                ENDPOINT_DESCRIPTOR.index -> builder.endpoint = deserializeString()
                // Read as a JSON boolean, not as a string like most other fields.
                FREETRIALCONSUMED_DESCRIPTOR.index -> builder.freeTrialConsumed = deserializeBoolean()
                FREETRIALEXPIRATION_DESCRIPTOR.index -> builder.freeTrialExpiration = deserializeString().let { Instant.fromEpochSeconds(it) }
                GRAFANAVERSION_DESCRIPTOR.index -> builder.grafanaVersion = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                LICENSEEXPIRATION_DESCRIPTOR.index -> builder.licenseExpiration = deserializeString().let { Instant.fromEpochSeconds(it) }
                LICENSETYPE_DESCRIPTOR.index -> builder.licenseType = deserializeString().let { LicenseType.fromValue(it) }
                MODIFIED_DESCRIPTOR.index -> builder.modified = deserializeString().let { Instant.fromEpochSeconds(it) }
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                NOTIFICATIONDESTINATIONS_DESCRIPTOR.index -> builder.notificationDestinations =
                    deserializer.deserializeList(NOTIFICATIONDESTINATIONS_DESCRIPTOR) {
                        val col0 = mutableListOf<NotificationDestinationType>()
                        while (hasNextElement()) {
                            // A JSON null is still read with deserializeNull so the stream stays
                            // aligned before continue moves to the next element; an array of only
                            // nulls yields an empty list.
                            val el0 = if (nextHasValue()) { deserializeString().let { NotificationDestinationType.fromValue(it) } } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                ORGANIZATIONROLENAME_DESCRIPTOR.index -> builder.organizationRoleName = deserializeString()
                ORGANIZATIONALUNITS_DESCRIPTOR.index -> builder.organizationalUnits =
                    deserializer.deserializeList(ORGANIZATIONALUNITS_DESCRIPTOR) {
                        val col0 = mutableListOf<String>()
                        while (hasNextElement()) {
                            // Plain strings are kept as read, with no enum mapping; nulls are
                            // skipped the same way as in the lists above.
                            val el0 = if (nextHasValue()) { deserializeString() } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                PERMISSIONTYPE_DESCRIPTOR.index -> builder.permissionType = deserializeString().let { PermissionType.fromValue(it) }
                STACKSETNAME_DESCRIPTOR.index -> builder.stackSetName = deserializeString()
                STATUS_DESCRIPTOR.index -> builder.status = deserializeString().let { WorkspaceStatus.fromValue(it) }
                TAGS_DESCRIPTOR.index -> builder.tags =
                    deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                        val map0 = mutableMapOf<String, String>()
                        while (hasNextEntry()) {
                            // The key has to be read before its value, because the iterator only
                            // moves on to the value after key() is called.
                            val k0 = key()
                            // entries with null values are consumed and dropped
                            val v0 = if (nextHasValue()) { deserializeString() } else { deserializeNull(); continue }
                            map0[k0] = v0
                        }
                        map0
                    }
                WORKSPACEROLEARN_DESCRIPTOR.index -> builder.workspaceRoleArn = deserializeString()
                // The labelled break leaves the while loop itself, since a plain break inside when
                // would be ambiguous here.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Fields absent from the JSON are left at whatever the builder starts with.
    return builder.build()
}
