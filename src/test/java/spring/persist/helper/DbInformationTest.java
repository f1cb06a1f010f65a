package spring.persist.helper;

import java.sql.Connection;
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
            Connection connection = dataSource.getConnection();
            if (connection == null) {
                System.out.println("dataSource.getConnection() is null");
            }

            dbInfomation.load(connection);
            connection.close();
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
            fail(e.toString());
        }
    }

}
