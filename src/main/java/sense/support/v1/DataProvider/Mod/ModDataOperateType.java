package sense.support.v1.DataProvider.Mod;

/**
 * 管理端模块数据的操作类型；ModData 只有一种请求，不按类型区分
 */
public enum ModDataOperateType {
}
