package com.zalvolio.clerkapp.api;

import com.zalvolio.clerkapp.ApiResponse.Common;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Form-encoded POSTs whose field names are sent exactly as written and must match what the service
 * expects. Both replies are parsed as Common.
 */
public interface RetroApiInterface {

    // Api Call to Send email With text content
    @FormUrlEncoded
    @POST("WebService2.asmx")
    Call<Common> sendTextEmail(@Field("Subject") String Subject,
                               @Field("ToMail") String ToMail);


    // Api Call to Send email With image data
    @FormUrlEncoded
    @POST("WebService1.asmx")
    Call<Common> sendEmailContent(
            @Field("ToMail") String toEmail,
            @Field("ImageData") String ImageData
    );

}
