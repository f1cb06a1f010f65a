package spring.persist.helper;

import java.sql.SQLException;

import org.junit.Test;

public class DbInformationTest extends Spring {

    @Test
    public void testLoad() {
        DatabaseInformation dbInfomation = DatabaseInformation.getInstance();
        try {
            if (dataSource == null) {
                System.out.println("DataSource is null");
            }
            if (dataSource.getConnection() == null) {
                System.out.println("dataSource.getConnection() is null");
            }

            dbInfomation.load(dataSource.getConnection());
            String dbName = dbInfomation.getName();
            System.out.println(dbInfomation.getDatabaseType());
            assertEquals("webnovel", dbName);

            TableInformation tableInformation = dbInfomation.getTable("wn_book");
            System.out.println(tableInformation);
            assertEquals(true, tableInformation.hasPk());
            assertEquals(1, tableInformation.getPkList().size());
            assertEquals("id", tableInformation.getPkList().get(0).getFieldName());
            assertEquals(32, tableInformation.getPkList().get(0).getLength());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
