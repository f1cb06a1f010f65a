drop table if exists wn_book;
create table wn_book (
    id varchar(32) not null primary key,
    book_name varchar(255),
    click_times int,
    status int,
    create_time datetime,
    update_time datetime
) default charset = utf8mb4;

insert into wn_book (id, book_name, click_times, status, create_time) values
    ('4b3596b10a50448d8f2a67d7dad4cfd6', '霸王别姬', 0, 0, now()),
    ('1', '1', 0, 0, now());

drop table if exists wn_no_pk;
create table wn_no_pk (id varchar(32));
