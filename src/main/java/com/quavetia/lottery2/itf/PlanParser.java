package com.quavetia.lottery2.itf;

import com.quavetia.lottery2.entity.History;
import com.quavetia.lottery2.entity.Plan;

import java.io.InputStream;
import java.util.List;

/**
 * 计划解析器
 * 
 */
public interface PlanParser {
    /**
     * 解析Plan信息
     * 
     * @param rspInputStream
     * @return
     * @throws Exception
     */
    public List<Plan> parse(InputStream rspInputStream) throws Exception;
    
    
    /**
     * 解析返回的历史开奖数据
     * @param history
     * @return
     * @throws Exception
     */
    public List<History> parseHistory(String history) throws Exception;


    /**
     * 解析Plan详情
     * 
     * @param planDetail
     * @return
     * @throws Exception
     */
    public List<String> parsePlanDetail(String planDetail) throws Exception;



    /**
     * 将获取到的Plan信息序列化，以便存储到本地
     * 
     * @param news
     * @return
     * @throws Exception
     */
    public String serialize(List<Plan> news) throws Exception;

	List<Plan> parse(String result) throws Exception;
}
