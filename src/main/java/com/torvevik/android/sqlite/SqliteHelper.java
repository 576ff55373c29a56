/*
 * Stores user and address records locally through one static xUtils DbManager. initDb must run
 * before any other method, since each of them uses the static db it assigns. The query and write
 * methods catch errors, print them and fall back to an empty list, null or false instead of
 * throwing. The two save methods first look up the stored row by userId or addressId and copy its
 * local id, so saveOrUpdate works on that row.
 */
package com.torvevik.android.sqlite;

import com.torvevik.android.entity.AddressItem;
import com.torvevik.android.entity.User;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.TableEntity;
import org.xutils.x;

public class SqliteHelper {

    private static DbManager db;

    /**
     * 初始化数据库
     */
    public static void initDb(){
        // Database "min" at version 1 with transactions allowed; both listeners are empty, so
        // table creation and a version change run no code of their own here.
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                .setDbName("min")
                .setDbVersion(1)
                .setAllowTransaction(true)
                .setTableCreateListener(new DbManager.TableCreateListener() {
                    @Override
                    public void onTableCreated(DbManager db, TableEntity<?> table) {

                    }
                }).setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {

                    }
                });
        db = x.getDb(daoConfig);
    }

    /**
     * 通过userId，查询地址
     */
    public static List<AddressItem> loadAddress(int userId){
        // Default address first, if there is one, then the non-default ones.
        List<AddressItem> items = new ArrayList<AddressItem>();
        try {
            //查询是否存在默认的地址
            AddressItem temp = db.selector(AddressItem.class).where("userId","=",userId).and("isDefault","=",true).findFirst();
            if(temp!=null){
                items.add(temp);
            }
            //继续查询
            List<AddressItem> tempList = db.selector(AddressItem.class).where("userId","=",userId).and("isDefault","=",false).findAll();
            if(tempList!=null){
                items.addAll(tempList);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return items;
    }

    /**
     * 查询默认地址
     */
    public static AddressItem loadDefaultAddress(int userId){
        AddressItem temp = null;
        try {
            //查询是否存在默认的地址
            temp = db.selector(AddressItem.class).where("userId","=",userId).and("isDefault","=",true).findFirst();
        }catch (Exception e){
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * 更新地址
     */
    public static List<AddressItem> updateAddress(int userId,ArrayList<AddressItem> items){
        try {
            AddressItem temp = null;
            //查询是否存在
            for(int i=0;i<items.size();i++){
                temp = db.selector(AddressItem.class).where("userId","=",userId).and("addressId","=",items.get(i).getAddressId()).findFirst();
                if(temp!=null){
                    items.get(i).setId(temp.getId());
                }
            }
            //更新本地的地址
            db.saveOrUpdate(items);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The reload runs even when saving failed, so the result shows what is stored, not what
        // was passed in.
        return loadAddress(userId);
    }

    /**通过id的地址
     * */
    public static boolean deleteAddress(int id){
        boolean deleted =false;
        try {
            //删除地址
            db.delete(AddressItem.class, WhereBuilder.b("id","=",id));
            deleted = true;
        }catch (Exception e){
            e.printStackTrace();
            deleted = false;
        }
        return deleted;
    }

    /**
     * 保存or更新用户
     */
    public static User saveOrUpdateUser(User user){
        try {
            // A non-zero local id is saved directly; with id 0 the stored row for the same userId,
            // if any, lends its id first.
            if(user.getId()!=0){
                db.saveOrUpdate(user);
            }else {
                //查询有没有存在的用户
                User temp = db.selector(User.class).where("userId","=",user.getUserId()).findFirst();
                if(temp!=null){
                    //复制之前保存的id
                    user.setId(temp.getId());
                    //更新本地的用户信息
                    db.saveOrUpdate(user);
                }else {
                    //保存用户
                    db.saveOrUpdate(user);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // This reload sits outside the try, so it also runs after a failed save and returns
        // whatever row is stored, or null.
        return SqliteHelper.loadUser(user.getUserId());
    }

    /**
     * 删除用户
     */
    public static boolean deleteUser(int userId){
        boolean deleted =false;
        try {
            // Removes every row with this userId.
            db.delete(User.class,WhereBuilder.b("userId","=",userId));
            deleted = true;
        }catch (Exception e){
            e.printStackTrace();
            deleted = false;
        }
        return deleted;
    }

    /**
     * 查询用户
     */
    public static User loadUser(int userId){
        User user = null;
        try {
            user = db.selector(User.class).where("userId","=",userId).findFirst();
        }catch (Exception e){
            e.printStackTrace();
            user = null;
        }
        return user;
    }

    public static DbManager getDb() {
        return db;
    }
}
