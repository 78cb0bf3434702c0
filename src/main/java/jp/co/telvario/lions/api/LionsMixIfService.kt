/*
 * Retrofit API for form-encoded POSTs to three lions endpoints: member authentication, point
 * inquiry and point ticket use. Each is a suspend function that sends its parameters as form
 * fields, asks for Windows-31J text and returns a Response wrapping an XML-mapped result class,
 * whose status must still be checked.
 */
package jp.co.telvario.lions.api

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface LionsMixIfService {

    @FormUrlEncoded
    @POST("lions/member_auth")
    @Headers("Accept: text/html;charset=Windows-31J")
    suspend fun authenticate(
            @Field("siteCode") siteCode: String,
            @Field("userId") userId: String,
            @Field("password") password: String,
            @Field("accessKey") accessKey: String,
            @Field("memberNo1") memberNo1: String,
            @Field("password1") password1: String)
            : Response<LionsAuthResultSet>

    @FormUrlEncoded
    @POST("lions/point_reference")
    @Headers("Accept: text/html;charset=Windows-31J")
    suspend fun inquirePoint(
            @Field("userId") userId: String,
            @Field("password") password: String,
            @Field("accessKey") accessKey: String,
            @Field("memberNo1") memberNo1: String)
            : Response<LionsPointResultSet>

    @FormUrlEncoded
    @POST("lions/point_ticket")
    @Headers("Accept: text/html;charset=Windows-31J")
    suspend fun pointTicket(
            @Field("userId") userId: String,
            @Field("password") password: String,
            @Field("accessKey") accessKey: String,
            @Field("fanNo") fanNo: String,
            @Field("pointTicketCode") pointTicketCode: String)
            : Response<LionsPointTicketResult>
}
