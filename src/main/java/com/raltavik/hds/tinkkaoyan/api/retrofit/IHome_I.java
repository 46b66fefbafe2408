/*
 * Declares the Retrofit calls used by the home area: news search and detail, getDistanceTime, day
 * plans and tasks by date, getDayZhengzhi and getDayYingyu, task submission and work percent. Only
 * getZX is a GET; the rest are POSTs with query parameters. Paths with a leading slash resolve
 * from the host root and drop any path in the base URL, while the others are appended to that
 * path.
 */
package com.raltavik.hds.tinkkaoyan.api.retrofit;

import com.raltavik.hds.tinkkaoyan.bean.KaoyanZixun;
import com.raltavik.hds.tinkkaoyan.bean.Resule_All;
import com.raltavik.hds.tinkkaoyan.bean.SubmitTask;
import com.raltavik.hds.tinkkaoyan.bean.Yingyu;
import com.raltavik.hds.tinkkaoyan.bean.Zhengzhi_Result;
import com.raltavik.hds.tinkkaoyan.bean.ZixunXiangqing;
import com.raltavik.hds.tinkkaoyan.bean.getDistanceTime;
import com.raltavik.hds.tinkkaoyan.bean.getTaskByDate;
import com.raltavik.hds.tinkkaoyan.bean.getWorkPercent;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IHome_I {
    //⦁ 考研街
    @POST("/news/newsList/search/")
    Call<KaoyanZixun> getKaoyanZixun(@Query("key") Integer key, @Query("pageIndex") Integer pageIndex, @Query("pageSize") Integer pageSize);

    //⦁ 获取考研资讯详情


    @GET("/news/newsList/detail/")
    Call<ZixunXiangqing> getZX(@Query("newsId") String newsId);

    @POST("api/v1/discuz/getDistanceTime/")
    Call<getDistanceTime> getDistanceTime();


    @POST("/weixin/getDayPlan/")
    Call<Resule_All> getResultALL(@Query("accountId") String accountId, @Query("date") String date);


    /**
     * userId and alreadyCount are Integers; getDayYingyu takes the same pair on a different path.
     */
    @POST("api/v1/discuz/getPolicyPoint/")
    Call<Zhengzhi_Result> getDayZhengzhi(@Query("userId") Integer userId, @Query("alreadyCount") Integer alreadyCount);

    @POST("api/v1/discuz/getEnglishWords/")
    Call<Yingyu> getDayYingyu(@Query("userId") Integer userId, @Query("alreadyCount") Integer alreadyCount);

    /**
     * All six values travel in the query string. The two counts are Integers and the other four
     * are Strings passed through as given.
     */
    @POST("weixin/submitTask/")
    Call<SubmitTask> submitTask(@Query("userId") Integer userId, @Query("wordCount") Integer wordCount, @Query("policyCount") Integer policyCount, @Query("accountId") String accountId, @Query("task") String task, @Query("done") String done);

    //⦁ 获取自己任务完成进度
    @POST("appClient/getWorkPercent/")
    Call<getWorkPercent> getWorkPercent(@Query("accountId") String accountId);

    @POST("weixin/getTaskByDate/")
    Call<getTaskByDate> getTaskByDate(@Query("accountId") String accountId, @Query("date") String date);
}
