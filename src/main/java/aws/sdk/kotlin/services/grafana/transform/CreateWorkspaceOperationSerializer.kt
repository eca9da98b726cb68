/*
 * Builds the HTTP request for CreateWorkspace: a POST to /workspaces whose body is a JSON object
 * made from the CreateWorkspaceRequest. serialize sets the method and path, then calls
 * serializeCreateWorkspaceOperationBody to produce the bytes. That function declares a descriptor
 * for each of the twelve JSON keys, and writes only the request fields that are non-null. The
 * resulting byte array becomes the request body, with a JSON content type added unless one is
 * already set.
 */
package aws.sdk.kotlin.services.grafana.transform

import aws.sdk.kotlin.services.grafana.model.CreateWorkspaceRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class CreateWorkspaceOperationSerializer : HttpSerialize<CreateWorkspaceRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateWorkspaceRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/workspaces"
        }
        val payload = serializeCreateWorkspaceOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing keeps any Content-Type header already on the builder and adds
        // application/json only when none is present.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

/**
 * Null request fields are left out of the object entirely rather than written as JSON null; with
 * only workspaceName = "w" set, the body is {"workspaceName":"w"}.
 */
internal fun serializeCreateWorkspaceOperationBody(context: ExecutionContext, input: CreateWorkspaceRequest): ByteArray {
    val serializer = JsonSerializer()
    // Each descriptor pairs a serial kind with the exact JSON key the service expects, so a key
    // typo here changes the wire format.
    val ACCOUNTACCESSTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("accountAccessType"))
    val AUTHENTICATIONPROVIDERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("authenticationProviders"))
    val CLIENTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientToken"))
    val ORGANIZATIONROLENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("organizationRoleName"))
    val PERMISSIONTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("permissionType"))
    val STACKSETNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("stackSetName"))
    val WORKSPACEDATASOURCES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("workspaceDataSources"))
    val WORKSPACEDESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("workspaceDescription"))
    val WORKSPACENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("workspaceName"))
    val WORKSPACENOTIFICATIONDESTINATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("workspaceNotificationDestinations"))
    val WORKSPACEORGANIZATIONALUNITS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("workspaceOrganizationalUnits"))
    val WORKSPACEROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("workspaceRoleArn"))
    // Registering the fields describes the object, but the order keys appear in the output follows
    // the statements in the serializeStruct block below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACCOUNTACCESSTYPE_DESCRIPTOR)
        field(AUTHENTICATIONPROVIDERS_DESCRIPTOR)
        field(CLIENTTOKEN_DESCRIPTOR)
        field(ORGANIZATIONROLENAME_DESCRIPTOR)
        field(PERMISSIONTYPE_DESCRIPTOR)
        field(STACKSETNAME_DESCRIPTOR)
        field(WORKSPACEDATASOURCES_DESCRIPTOR)
        field(WORKSPACEDESCRIPTION_DESCRIPTOR)
        field(WORKSPACENAME_DESCRIPTOR)
        field(WORKSPACENOTIFICATIONDESTINATIONS_DESCRIPTOR)
        field(WORKSPACEORGANIZATIONALUNITS_DESCRIPTOR)
        field(WORKSPACEROLEARN_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Enum-typed fields such as accountAccessType and permissionType are written as their
        // .value string, not the Kotlin enum name.
        input.accountAccessType?.let { field(ACCOUNTACCESSTYPE_DESCRIPTOR, it.value) }
        // Only a null list is skipped; an empty list still produces "authenticationProviders":[]
        // because the let runs for any non-null value.
        input.authenticationProviders?.let {
            listField(AUTHENTICATIONPROVIDERS_DESCRIPTOR) {
                for (el0 in it) {
                    serializeString(el0.value)
                }
            }
        }
        // clientToken is written exactly as supplied; this function does not generate one when it
        // is null.
        input.clientToken?.let { field(CLIENTTOKEN_DESCRIPTOR, it) }
        input.organizationRoleName?.let { field(ORGANIZATIONROLENAME_DESCRIPTOR, it) }
        input.permissionType?.let { field(PERMISSIONTYPE_DESCRIPTOR, it.value) }
        input.stackSetName?.let { field(STACKSETNAME_DESCRIPTOR, it) }
        input.workspaceDataSources?.let {
            listField(WORKSPACEDATASOURCES_DESCRIPTOR) {
                for (el0 in it) {
                    // Data source entries are enum values, so each element is written through
                    // .value like the other enum lists.
                    serializeString(el0.value)
                }
            }
        }
        input.workspaceDescription?.let { field(WORKSPACEDESCRIPTION_DESCRIPTOR, it) }
        input.workspaceName?.let { field(WORKSPACENAME_DESCRIPTOR, it) }
        input.workspaceNotificationDestinations?.let {
            listField(WORKSPACENOTIFICATIONDESTINATIONS_DESCRIPTOR) {
                for (el0 in it) {
                    serializeString(el0.value)
                }
            }
        }
        input.workspaceOrganizationalUnits?.let {
            listField(WORKSPACEORGANIZATIONALUNITS_DESCRIPTOR) {
                for (el0 in it) {
                    // Unlike the other lists, these elements are written directly without .value,
                    // so workspaceOrganizationalUnits holds plain strings.
                    serializeString(el0)
                }
            }
        }
        input.workspaceRoleArn?.let { field(WORKSPACEROLEARN_DESCRIPTOR, it) }
    }
    // The serializer's accumulated JSON text is returned as bytes, which serialize wraps in
    // ByteArrayContent.
    return serializer.toByteArray()
}
