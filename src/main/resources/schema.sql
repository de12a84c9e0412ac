create table if not exists ct_para_sys_configure (
	para_id bigint primary key,
	apptype bigint not null,
	application varchar(100),
	parakey varchar(100),
	paraname varchar(200),
	paravalue1 varchar(1000),
	paravalue2 varchar(1000),
	paravalue3 varchar(1000),
	paravalue4 varchar(1000),
	ywlx varchar(50),
	sjbh varchar(50),
	sfyx int not null default 1,
	bz varchar(500),
	create_user_id varchar(50),
	create_user_name varchar(100),
	create_date datetime,
	create_bm varchar(100),
	last_update_user_id varchar(50),
	last_update_user_name varchar(100),
	last_update_date datetime,
	last_update_bm varchar(100),
	sortno int
);

create table if not exists ct_dic (
	dic_id bigint primary key,
	parent_id bigint,
	dic_code varchar(100) not null,
	dic_name varchar(200),
	sfyx int not null default 1,
	sortno int
);
